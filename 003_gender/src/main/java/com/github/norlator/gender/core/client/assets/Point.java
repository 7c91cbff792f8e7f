package com.github.norlator.gender.core.client.assets;

/**
 * Two int and six float values, set only in the constructor and never changed afterwards.
 */
public final class Point {
	private int u;
	private int v;
	private float x;
	private float y;
	private float z;
	private float xd;
	private float yd;
	private float zd;
	
	/**
	 * Arguments come in the order u, v, x, y, z, xd, yd, zd. Assets passes y as an int literal,
	 * which widens to float.
	 */
	public Point(int uIn, int vIn, float xIn, float yIn, float zIn, float xdIn, float ydIn, float zdIn) {
		u = uIn;
		v = vIn;
		x = xIn;
		y = yIn;
		z = zIn;
		xd = xdIn;
		yd = ydIn; 
		zd = zdIn;
	}
	
	/** Gets the u field. */
	public int u() {return u;}
	
	/** Gets the v field. */
	public int v() {return v;}
	
	/** Gets the x field. */
	public float x() {return x;}
	
	/** Gets the xd field. */
	public float xd() {return xd;}
	
	/** Gets the y field. */
	public float y() {return y;}
	
	/** Gets the yd field. */
	public float yd() {return yd;}
	
	/** Gets the z field. */
	public float z() {return z;}
	
	/** Gets the zd field. */
	public float zd() {return zd;}
}
