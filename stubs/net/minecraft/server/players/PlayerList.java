// Stand-in for Minecraft.
package net.minecraft.server.players;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
public class PlayerList{private List<ServerPlayer> ps=new ArrayList<>();
public List<ServerPlayer> m_11314_(){return ps;}
public ServerPlayer m_11259_(UUID u){return find(p->p.m_20148_().equals(u));}
public ServerPlayer m_11255_(String n){return find(p->p.m_6302_().equalsIgnoreCase(n));}
private ServerPlayer find(java.util.function.Predicate<ServerPlayer> f){return ps.stream().filter(f).findFirst().orElse(null);}}
