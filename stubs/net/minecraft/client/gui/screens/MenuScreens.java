// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
public class MenuScreens{private static final Map<MenuType<?>,ScreenConstructor<?,?>> M=new HashMap<>();
public interface ScreenConstructor<T extends AbstractContainerMenu,U extends Screen>{U m_96214_(T m,Inventory i,Component t);}
public static <M extends AbstractContainerMenu,U extends Screen> void m_96206_(MenuType<? extends M> t,ScreenConstructor<M,U> c){M.put(t,c);}
/**
 * A type with no registered constructor opens no screen and logs nothing here; Minecraft logs a
 * warning.
 */
public static <T extends AbstractContainerMenu> void open(MenuType<T> t,int id,Component title){Minecraft mc=Minecraft.m_91087_();Inventory i=mc.f_91074_.m_150109_();
T m=t.m_39985_(id,i);mc.f_91074_.f_36096_=m;ScreenConstructor<T,?> c=(ScreenConstructor<T,?>)M.get(t);if(c!=null)mc.m_91152_(c.m_96214_(m,i,title));}}
