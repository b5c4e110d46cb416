// Stand-in for Forge.
package net.minecraftforge.network;
import net.minecraft.server.level.ServerPlayer;
public class PacketDistributor<T>{public static final PacketDistributor<ServerPlayer> PLAYER=new PacketDistributor<>();
public PacketTarget with(java.util.function.Supplier<T> s){return new PacketTarget((ServerPlayer)s.get());}
public record PacketTarget(ServerPlayer player){}}
