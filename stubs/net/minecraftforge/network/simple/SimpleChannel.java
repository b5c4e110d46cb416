// Stand-in for Forge; not the real code.
package net.minecraftforge.network.simple;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;
public class SimpleChannel{private record Msg<M>(BiConsumer<M,FriendlyByteBuf> enc,Function<FriendlyByteBuf,M> dec,BiConsumer<M,Supplier<NetworkEvent.Context>> h){}
private final Map<Class<?>,Msg<?>> msgs=new HashMap<>();
public <M> void registerMessage(int index,Class<M> c,BiConsumer<M,FriendlyByteBuf> enc,Function<FriendlyByteBuf,M> dec,BiConsumer<M,Supplier<NetworkEvent.Context>> h){msgs.put(c,new Msg<>(enc,dec,h));}
private static UUID client(){return net.minecraft.client.Minecraft.m_91087_().f_91074_.m_20148_();}
public void sendToServer(Object m){deliver(m,net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(client()),true);}
public void send(PacketDistributor.PacketTarget t,Object m){deliver(m,null,t.player().m_20148_().equals(client()));}
private <M> void deliver(Object m,net.minecraft.server.level.ServerPlayer sender,boolean handle){Msg<M> x=(Msg<M>)msgs.get(m.getClass());if(x==null)throw new IllegalArgumentException("Unregistered message class "+m.getClass().getName());
FriendlyByteBuf b=new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());x.enc.accept((M)m,b);M d=x.dec.apply(b);NetworkEvent.Context c=new NetworkEvent.Context(sender);if(handle)x.h.accept(d,()->c);}}
