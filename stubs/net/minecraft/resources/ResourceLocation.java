// Stand-in for Minecraft; not the real code.
package net.minecraft.resources;
public class ResourceLocation{private final String id;
public ResourceLocation(String ns,String path){this(ns+":"+path);}
public ResourceLocation(String s){id=s.contains(":")?s:"minecraft:"+s;}
public String toString(){return id;}
public boolean equals(Object o){return o instanceof ResourceLocation r&&r.id.equals(id);}
public int hashCode(){return id.hashCode();}}
