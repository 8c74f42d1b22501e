/*
 * Serializable holder for a public map from integer keys to integer lists, created empty.
 */
package net.welrevo.mymusic.player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class KnownArea implements Serializable {

	public HashMap<Integer,ArrayList<Integer>> map;

	public KnownArea () {
		this.map = new HashMap<Integer,ArrayList<Integer>>();
	}

}
