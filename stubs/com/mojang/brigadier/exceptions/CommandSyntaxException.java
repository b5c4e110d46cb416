// Stand-in for brigadier.
package com.mojang.brigadier.exceptions;
public class CommandSyntaxException extends Exception{private String in;private int at;
CommandSyntaxException(String m,String in,int at){super(m,null,false,false);this.in=in;this.at=at;}
/**
 * Quotes all input before the cursor; Brigadier keeps only the last ten characters, prefixed by
 * ... when cut.
 */
public String getMessage(){return super.getMessage()+(in==null?"":" at position "+at+": "+in.substring(0,at)+"<--[HERE]");}}
