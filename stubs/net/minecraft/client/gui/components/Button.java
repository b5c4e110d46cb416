// Stand-in for Minecraft.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
public class Button extends AbstractWidget{private OnPress p;
public interface OnPress{void m_93750_(Button b);}
private Button(Component m,OnPress p){super(0,0,150,20,m);this.p=p;}
public static Builder m_253074_(Component m,OnPress p){return new Builder(new Button(m,p));}
public void m_5716_(double x,double y){p.m_93750_(this);}
String label(){return "[button "+m_6035_().getString()+"]"+(f_93623_?"":" (off)");}
public static class Builder{private Button b;
Builder(Button b){this.b=b;}
public Builder m_252987_(int x,int y,int w,int h){b.x=x;b.y=y;b.f_93618_=w;b.f_93619_=h;return this;}
public Button m_253136_(){return b;}}}
