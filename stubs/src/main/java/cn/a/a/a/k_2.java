// Stand-in for the obfuscated online-music SDK cn.a.a (not served): transport commands.
package cn.a.a.a;

public enum k_2 {
	STATE_PLAY, STATE_PAUSE, STATE_PRE, STATE_NEXT
}
