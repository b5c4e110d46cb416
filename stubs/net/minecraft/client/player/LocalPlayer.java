// Stand-in for Minecraft; not the real code.
package net.minecraft.client.player;
public class LocalPlayer extends net.minecraft.world.entity.player.Player{public LocalPlayer(com.mojang.authlib.GameProfile g){super(g);}
public void m_6915_(){net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(m_20148_()).m_6915_();super.m_6915_();}}
