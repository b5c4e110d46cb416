// Stand-in for Forge.
package net.minecraftforge.network.simple;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;
// Every message is encoded and decoded; a null context skips the handler.
public class SimpleChannel{private Map<Class<?>,BiConsumer<Object,NetworkEvent.Context>> msgs=new HashMap<>();
/**
 * The index is ignored here; Forge uses it as the message discriminator.
 */
public <M> void registerMessage(int index,Class<M> c,BiConsumer<M,FriendlyByteBuf> enc,Function<FriendlyByteBuf,M> dec,BiConsumer<M,Supplier<NetworkEvent.Context>> h){
msgs.put(c,(m,ctx)->{FriendlyByteBuf b=new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());enc.accept((M)m,b);M d=dec.apply(b);if(ctx!=null)h.accept(d,()->ctx);});}
private static ServerPlayer client(){return net.minecraft.client.Minecraft.m_91087_().f_91074_.sp;}
public void sendToServer(Object m){deliver(m,new NetworkEvent.Context(client()));}
/**
 * Messages to other players are encoded and decoded but never handled.
 */
public void send(PacketDistributor.PacketTarget t,Object m){deliver(m,t.player()==client()?new NetworkEvent.Context(null):null);}
private void deliver(Object m,NetworkEvent.Context c){var x=msgs.get(m.getClass());if(x==null)throw new IllegalArgumentException("Unregistered message class "+m.getClass().getName());x.accept(m,c);}}
