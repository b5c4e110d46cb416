// Stand-in for Minecraft.
package net.minecraft.client.gui;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
public class GuiGraphics{private record R(int x,int y,String s){}
private List<R> rs=new ArrayList<>();public int ox,oy;
public void put(int x,int y,String s){rs.add(new R(x+ox,y+oy,s));}
public List<String> lines(){rs.sort(Comparator.comparingInt(R::y).thenComparingInt(R::x));return rs.stream().map(r->r.x+","+r.y+"  "+r.s).toList();}
/**
 * Fills and outlines draw nothing here, unlike Minecraft; text, items and tooltips become recorded
 * lines instead.
 */
public void m_280509_(int x0,int y0,int x1,int y1,int c){}
public void m_280637_(int x,int y,int w,int h,int c){}
public void m_280653_(Font f,Component t,int x,int y,int c){String s=t.getString();m_280488_(f,s,x-f.m_92895_(s)/2,y,c);}
public int m_280614_(Font f,Component t,int x,int y,int c,boolean sh){return m_280488_(f,t.getString(),x,y,c);}
public int m_280056_(Font f,String s,int x,int y,int c,boolean sh){return m_280488_(f,s,x,y,c);}
public int m_280488_(Font f,String s,int x,int y,int c){if(s==null)return 0;if(!s.isEmpty())put(x,y,s);return x+f.m_92895_(s);}
public void m_280480_(ItemStack s,int x,int y){if(!s.m_41619_())put(x,y,"[item "+s.m_41786_().getString()+" x"+s.m_41613_()+"]");}
public void m_280677_(Font f,List<Component> l,Optional<?> t,int x,int y){put(x,y,"[tooltip "+l.stream().map(Component::getString).toList()+"]");}}
