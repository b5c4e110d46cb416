// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
public abstract class Screen{public Font f_96547_;public final Component f_96539_;public int f_96543_,f_96544_;public Minecraft f_96541_;private List<AbstractWidget> ws=new ArrayList<>();
protected Screen(Component t){f_96539_=t;}
public final void m_6575_(Minecraft m,int w,int h){f_96541_=m;f_96547_=m.f_91062_;f_96543_=w;f_96544_=h;ws.clear();m_7856_();}
public List<AbstractWidget> widgets(){return ws;}
protected void m_7856_(){}
public void m_88315_(GuiGraphics g,int x,int y,float t){for(AbstractWidget w:List.copyOf(ws))w.m_88315_(g,x,y,t);}
/**
 * Draws no background here, unlike Minecraft.
 */
public void m_280273_(GuiGraphics g){}
protected <T extends AbstractWidget> T m_142416_(T w){ws.add(w);return w;}
protected void m_169413_(){ws.clear();}
public void m_7379_(){f_96541_.m_91152_(null);}
public boolean m_6375_(double x,double y,int b){for(AbstractWidget w:List.copyOf(ws))if(w.m_6375_(x,y,b)){ws.forEach(o->o.focused=o==w);return true;}return false;}
public boolean m_7043_(){return true;}}
