// Stand-in for Minecraft.
package net.minecraft.client.gui.components;
public class EditBox extends AbstractWidget{private String v="";private int max=32;
public EditBox(net.minecraft.client.gui.Font f,int x,int y,int w,int h,net.minecraft.network.chat.Component m){super(x,y,w,h,m);}
public String m_94155_(){return v;}
public void m_94144_(String s){v=s.length()>max?s.substring(0,max):s;}
public void m_94199_(int n){max=n;m_94144_(v);}
String label(){return "[edit \""+v+"\"]";}}
