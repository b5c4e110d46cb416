// Stand-in for Minecraft.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
public abstract class AbstractWidget{int x,y;public int f_93618_,f_93619_;public boolean f_93623_=true,f_93624_=true,focused;private Component msg;
AbstractWidget(int x,int y,int w,int h,Component m){this.x=x;this.y=y;f_93618_=w;f_93619_=h;msg=m;}
public int m_252754_(){return x;}
public int m_252907_(){return y;}
public Component m_6035_(){return msg;}
abstract String label();
public void m_88315_(net.minecraft.client.gui.GuiGraphics g,int mx,int my,float t){if(f_93624_)g.put(x,y,label());}
/**
 * A click plays no sound here, unlike Minecraft's widgets.
 */
public boolean m_6375_(double mx,double my,int b){if(!f_93623_||!f_93624_||b!=0||mx<x||my<y||mx>=x+f_93618_||my>=y+f_93619_)return false;m_5716_(mx,my);return true;}
public void m_5716_(double mx,double my){}}
