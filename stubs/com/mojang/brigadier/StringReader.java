// Stand-in for brigadier.
package com.mojang.brigadier;
public class StringReader{private String s;private int c;
public StringReader(String s){this.s=s;}
public String getString(){return s;}
public int getCursor(){return c;}
public void setCursor(int i){c=i;}
public boolean canRead(){return c<s.length();}
public char peek(){return s.charAt(c);}
public void skip(){c++;}
public String readUnquotedString(){int b=c;while(canRead()&&(Character.isLetterOrDigit(peek())&&peek()<128||"_-.+".indexOf(peek())>=0))c++;return s.substring(b,c);}}
