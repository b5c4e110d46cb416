// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod;
import net.minecraftforge.eventbus.api.IEventBus;
public class FMLJavaModLoadingContext{private static FMLJavaModLoadingContext cur;private IEventBus bus;
public FMLJavaModLoadingContext(IEventBus b){bus=b;cur=this;}
public static FMLJavaModLoadingContext get(){return cur;}
public IEventBus getModEventBus(){return bus;}}
