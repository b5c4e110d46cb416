// Stand-in for Forge; not the real code.
package net.minecraftforge.registries;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.*;
public class DeferredRegister<T>{private final IForgeRegistry<T> reg;private final String ns;private final Map<RegistryObject<?>,Supplier<? extends T>> entries=new LinkedHashMap<>();
private DeferredRegister(IForgeRegistry<T> r,String n){reg=r;ns=n;}
public static <B> DeferredRegister<B> create(IForgeRegistry<B> r,String modid){return new DeferredRegister<>(r,modid);}
public static <B> DeferredRegister<B> create(ResourceKey<? extends net.minecraft.core.Registry<B>> k,String modid){return create(ForgeRegistries.of(k),modid);}
public <I extends T> RegistryObject<I> register(String name,Supplier<? extends I> s){RegistryObject<I> o=new RegistryObject<>(new ResourceLocation(ns,name));entries.put(o,s);return o;}
public void register(net.minecraftforge.eventbus.api.IEventBus bus){bus.addListener((RegisterEvent e)->{if(e.r==reg)entries.forEach((o,s)->{T v=s.get();reg.register(o.id,v);o.value=v;});});}}
