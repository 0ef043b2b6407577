/*
 * Base for the DAO classes. It keeps the ConnectionSource that subclasses pass to DaoManager and
 * offers generic insert and update helpers for any mapped class, plus a text label for a
 * createOrUpdate status.
 */
package tw.com.obrofen.android.demodirectory.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.ReferenceObjectCache;
import com.j256.ormlite.support.ConnectionSource;

import java.util.List;

public abstract class BasicDao {

    /**
     * Set once in the constructor and read directly by subclasses whenever they build a DAO.
     */
    protected ConnectionSource connectionSource;

    public BasicDao(ConnectionSource cs){
        connectionSource = cs;
    }

    public <E>  void saveList(List<E> list,Class<E> cls)throws Exception{
        try{
            Dao<E,Integer> dao =DaoManager.createDao(connectionSource, cls);
            // Rows are created one at a time without a transaction, so a failure on the third
            // element leaves the first two inserted. An empty list inserts nothing.
            for(E vo : list){
              dao.create(vo);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    
        
    public <E>  void save(E vo,Class<E> cls)throws Exception{
        try{
            Dao<E,Integer> dao =DaoManager.createDao(connectionSource, cls);
            // A new soft-reference cache replaces whatever cache the DAO had on every call, so
            // objects cached earlier are no longer in it.
            dao.setObjectCache(ReferenceObjectCache.makeSoftCache());
            dao.create(vo);
         } catch (Exception e) {
             throw e;
         }
    }
    
    public <E>  void update(E vo,Class<E> cls)throws Exception{
        try{
            Dao<E,Integer> dao =DaoManager.createDao(connectionSource, cls);
            dao.setObjectCache(ReferenceObjectCache.makeSoftCache());
            // dao.update finds the row by the object's generated id, so vo must carry the id of a
            // stored row.
            dao.update(vo);
         } catch (Exception e) {
             throw e;
         }
    }
    
    public String getState(Dao.CreateOrUpdateStatus state){
        // state must not be null. When neither isCreated nor isUpdated holds, the label is
        // "unknown state".
        if(state.isCreated()){
            return "create";
        }else if(state.isUpdated()){
            return "update";
        }else {
            return "unknown state";
        }
    } 
    
}
