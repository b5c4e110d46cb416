// Stand-in for Minecraft.
package net.minecraft.client.player;
import net.minecraft.server.level.ServerPlayer;
// sp: its server player, in place of a connection.
public class LocalPlayer extends net.minecraft.world.entity.player.Player{public final ServerPlayer sp;
public LocalPlayer(ServerPlayer p){super(p.m_36316_());sp=p;}
public void m_6915_(){sp.m_6915_();super.m_6915_();}}
