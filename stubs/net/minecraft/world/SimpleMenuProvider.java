// Stand-in for Minecraft; not the real code.
package net.minecraft.world;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
public final class SimpleMenuProvider implements MenuProvider{private final MenuConstructor c;private final Component t;
public SimpleMenuProvider(MenuConstructor c,Component t){this.c=c;this.t=t;}
public Component m_5446_(){return t;}
public AbstractContainerMenu createMenu(int i,Inventory v,Player p){return c.createMenu(i,v,p);}}
