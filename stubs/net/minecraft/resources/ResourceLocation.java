// Stand-in for Minecraft.
package net.minecraft.resources;
/**
 * No character check here, unlike Minecraft.
 */
public record ResourceLocation(String id){public ResourceLocation{if(!id.contains(":"))id="minecraft:"+id;}
public ResourceLocation(String ns,String path){this(ns+":"+path);}
public String toString(){return id;}}
