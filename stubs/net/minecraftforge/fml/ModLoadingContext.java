// Stand-in for Forge.
package net.minecraftforge.fml;
import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;
public class ModLoadingContext{private static ModLoadingContext cur;private String id;public final Map<String,ForgeConfigSpec> configs=new LinkedHashMap<>();
public ModLoadingContext(String modid){id=modid;cur=this;}
public static ModLoadingContext get(){return cur;}
/**
 * Stores the spec by file name only; Forge also builds and loads the config file.
 */
public void registerConfig(net.minecraftforge.fml.config.ModConfig.Type t,ForgeConfigSpec s){configs.put(id+"-"+t.name().toLowerCase()+".toml",s);}}
