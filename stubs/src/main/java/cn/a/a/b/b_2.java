// Stand-in for the obfuscated online-music SDK cn.a.a (not served): the track info passed with a
// play-state report.
package cn.a.a.b;

public class b_2 {
	public final String song;
	public final String artist;
	public final String album;

	public b_2(String song, String artist, String album) {
		this.song = song;
		this.artist = artist;
		this.album = album;
	}
}
