// Stand-in for Minecraft.
package net.minecraft.network.chat;
import java.io.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;
/**
 * Knows only the keys listed below plus any loaded mod file, unlike Minecraft's full language
 * table.
 */
public class MutableComponent implements Component{private static final Map<String,String> LANG=new HashMap<>();
static{for(String s:"gui.done=Done;item.minecraft.diamond=Diamond;item.minecraft.iron_sword=Iron Sword;item.minecraft.cobblestone=Cobblestone;item.minecraft.dirt=Dirt;enchantment.minecraft.sharpness=Sharpness;enchantment.minecraft.unbreaking=Unbreaking;enchantment.level.1=I;enchantment.level.2=II;enchantment.level.3=III;enchantment.level.4=IV;enchantment.level.5=V;permissions.requires.player=A player is required to run this command here".split(";"))LANG.put(s.split("=")[0],s.split("=")[1]);}
public static void loadLang(String modid)throws IOException{try(Reader r=new InputStreamReader(MutableComponent.class.getResourceAsStream("/assets/"+modid+"/lang/en_us.json"),UTF_8)){
LANG.putAll(new com.google.gson.Gson().fromJson(r,Map.class));}}
// Arguments as components: the lang files use only %s.
String text,key;List<MutableComponent> args=new ArrayList<>(),sib=new ArrayList<>();
MutableComponent(String t,String k,Object... a){text=t;key=k;for(Object o:a)args.add(o instanceof MutableComponent c?c:Component.m_237113_(""+o));}
/**
 * Accepts only a MutableComponent, unlike Minecraft's append.
 */
public MutableComponent m_7220_(Component c){sib.add((MutableComponent)c);return this;}
public String getString(){String s=text;if(key!=null){s=LANG.getOrDefault(key,key);try{s=String.format(s,args.stream().map(Component::getString).toArray());}catch(IllegalFormatException e){}}
for(Component c:sib)s+=c.getString();return s;}}
