// Stand-in for Minecraft.
package net.minecraft.client.gui;
public class Font{public int m_92852_(net.minecraft.network.chat.Component t){return m_92895_(t.getString());}
/**
 * Six pixels per character, unlike Minecraft's per-glyph widths.
 */
public int m_92895_(String s){return s.length()*6;}
public String m_92834_(String s,int w){return s.substring(0,Math.max(0,Math.min(s.length(),w/6)));}}
