// Stand-in for Minecraft.
package net.minecraft.server;
import java.util.function.Consumer;
import net.minecraft.server.players.PlayerList;
public class MinecraftServer{private PlayerList players=new PlayerList();public final Consumer<String> chat;
public MinecraftServer(Consumer<String> chat){this.chat=chat;}
public PlayerList m_6846_(){return players;}}
