// Stand-in for Minecraft.
package net.minecraft.server.level;
import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
public class ServerPlayer extends net.minecraft.world.entity.player.Player{public final MinecraftServer f_8924_;private int ids;
public ServerPlayer(MinecraftServer s,com.mojang.authlib.GameProfile g){super(g);f_8924_=s;}
public OptionalInt m_5893_(net.minecraft.world.SimpleMenuProvider p){if(f_36096_!=f_36095_)m_6915_();int id=ids=ids%100+1;net.minecraft.world.inventory.AbstractContainerMenu m=p.c().createMenu(id,m_150109_(),this);
if(m==null)return OptionalInt.empty();f_36096_=m;if(client())net.minecraft.client.gui.screens.MenuScreens.open(m.m_6772_(),id,p.m_5446_());return OptionalInt.of(id);}
public void m_6915_(){f_36096_.m_6877_(this);super.m_6915_();Minecraft mc=Minecraft.m_91087_();
if(client()){if(mc.f_91080_ instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen)mc.m_91152_(null);mc.f_91074_.f_36096_=mc.f_91074_.f_36095_;}}
/**
 * Goes to the server's chat consumer with a name prefix, not to the player's client.
 */
public void m_213846_(net.minecraft.network.chat.Component c){f_8924_.chat.accept("["+m_6302_()+"] "+c.getString());}
private boolean client(){Minecraft mc=Minecraft.m_91087_();return mc.f_91074_!=null&&mc.f_91074_.sp==this;}}
