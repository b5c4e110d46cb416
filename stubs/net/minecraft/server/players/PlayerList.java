// Stand-in for Minecraft; not the real code.
package net.minecraft.server.players;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
public class PlayerList{private final List<ServerPlayer> ps=new ArrayList<>();
public List<ServerPlayer> m_11314_(){return ps;}
public ServerPlayer m_11259_(UUID u){return ps.stream().filter(p->p.m_20148_().equals(u)).findFirst().orElse(null);}
public ServerPlayer m_11255_(String n){return ps.stream().filter(p->p.m_6302_().equalsIgnoreCase(n)).findFirst().orElse(null);}}
