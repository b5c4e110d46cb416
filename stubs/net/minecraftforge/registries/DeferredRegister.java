// Stand-in for Forge.
package net.minecraftforge.registries;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
public class DeferredRegister<T>{private IForgeRegistry<T> reg;private String ns;private Map<RegistryObject<?>,Supplier<? extends T>> entries=new LinkedHashMap<>();
private DeferredRegister(IForgeRegistry<T> r,String n){reg=r;ns=n;}
public static <B> DeferredRegister<B> create(IForgeRegistry<B> r,String modid){return new DeferredRegister<>(r,modid);}
/**
 * Duplicate names are not rejected here, unlike Forge, which throws.
 */
public <I extends T> RegistryObject<I> register(String name,Supplier<? extends I> s){RegistryObject<I> o=new RegistryObject<>(new ResourceLocation(ns,name));entries.put(o,s);return o;}
public void register(net.minecraftforge.eventbus.api.IEventBus bus){bus.addListener((RegisterEvent e)->{if(e.r==reg)entries.forEach((o,s)->{T v=s.get();reg.register(o.id,v);o.value=v;});});}}
