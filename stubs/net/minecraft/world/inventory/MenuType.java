// Stand-in for Minecraft.
package net.minecraft.world.inventory;
import net.minecraftforge.network.IContainerFactory;
public class MenuType<T extends AbstractContainerMenu>{private IContainerFactory<T> f;
public MenuType(IContainerFactory<T> f){this.f=f;}
public T m_39985_(int id,net.minecraft.world.entity.player.Inventory inv){return f.create(id,inv,null);}}
