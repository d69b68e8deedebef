/*
 * Lazily builds one map through createAsMap, caches it, and bases equality, hash code and string
 * form on that cached map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapView {

   public transient Set keySet;
   public transient Collection values;
   public transient Map cachedMap;

   public AbstractMapView() {}

   /**
    * The first call creates and stores the map; every later call returns that same instance.
    */
   public Map asMap() {
      Map map = this.cachedMap;
      if(map == null) {
         Map created = this.createAsMap();
         map = created;
         this.cachedMap = created;
      }

      return map;
   }

   public abstract Map createAsMap();

   /**
    * Two views are equal when their maps are equal, whatever their concrete subclasses. Anything
    * that is not an AbstractMapView, including null, is unequal.
    */
   public boolean equals(Object other) {
      boolean equal = true;
      if(other != this) {
         if(other instanceof AbstractMapView) {
            AbstractMapView view = (AbstractMapView)other;
            equal = this.asMap().equals(view.asMap());
         } else {
            equal = false;
         }
      }

      return equal;
   }

   public final int hashCode() {
      return this.asMap().hashCode();
   }

   public abstract Set createKeySet();

   public final String toString() {
      return this.asMap().toString();
   }

   public AbstractMapView(int unused) {}
}
