/*
 * Forwards the connection source to BasicDao and adds no queries of its own.
 */
package tw.com.obrofen.android.demodirectory.dao;

import com.j256.ormlite.support.ConnectionSource;

public class CatalogDao extends BasicDao {
	
	public CatalogDao(ConnectionSource cs) {
		super(cs);
	}
	
}
