// Stand-in for the obfuscated online-music SDK cn.a.a (not served): play states.
package cn.a.a.a;

public enum p_2 {
	PLAYING, PAUSE, STOP
}
