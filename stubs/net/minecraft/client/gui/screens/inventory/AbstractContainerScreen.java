// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.*;
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen{protected final T f_97732_;protected int f_97726_=176,f_97727_=166,f_97735_,f_97736_;
public AbstractContainerScreen(T m,net.minecraft.world.entity.player.Inventory i,net.minecraft.network.chat.Component t){super(t);f_97732_=m;}
protected void m_7856_(){f_97735_=(f_96543_-f_97726_)/2;f_97736_=(f_96544_-f_97727_)/2;}
protected abstract void m_7286_(GuiGraphics g,float t,int x,int y);
/**
 * Draws only the title, unlike Minecraft, which also draws the player inventory label.
 */
protected void m_280003_(GuiGraphics g,int x,int y){g.m_280614_(f_96547_,f_96539_,8,6,4210752,false);}
public void m_88315_(GuiGraphics g,int x,int y,float t){m_7286_(g,t,x,y);super.m_88315_(g,x,y,t);for(Slot s:f_97732_.f_38839_)g.m_280480_(s.m_7993_(),f_97735_+s.f_40220_,f_97736_+s.f_40221_);
g.ox=f_97735_;g.oy=f_97736_;m_280003_(g,x,y);g.ox=g.oy=0;}
public void m_7379_(){f_96541_.f_91074_.m_6915_();super.m_7379_();}}
