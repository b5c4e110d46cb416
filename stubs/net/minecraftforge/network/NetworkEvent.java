// Stand-in for Forge; not the real code.
package net.minecraftforge.network;
import net.minecraft.server.level.ServerPlayer;
public class NetworkEvent{public static class Context{private final ServerPlayer s;
public Context(ServerPlayer s){this.s=s;}
public ServerPlayer getSender(){return s;}
public void enqueueWork(Runnable r){r.run();}
public void setPacketHandled(boolean b){}}}
