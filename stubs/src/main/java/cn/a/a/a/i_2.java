// Stand-in for the obfuscated online-music SDK cn.a.a (not served): play-state listener.
package cn.a.a.a;

import cn.a.a.b.b_2;

public interface i_2 {
	void a(p_2 state, b_2 info);
}
