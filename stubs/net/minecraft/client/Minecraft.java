// Stand-in for Minecraft.
package net.minecraft.client;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
public class Minecraft{private static Minecraft inst;public Screen f_91080_;public net.minecraft.client.player.LocalPlayer f_91074_;public final Font f_91062_=new Font();
public Minecraft(){inst=this;}
public static Minecraft m_91087_(){return inst;}
/**
 * Sets every new screen to a fixed 480 by 270 size, unlike Minecraft, which uses the window's
 * scaled size.
 */
public void m_91152_(Screen s){f_91080_=s;if(s!=null)s.m_6575_(this,480,270);}}
