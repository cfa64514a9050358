// Stand-in for App Inventor's FirebaseDB and for the Firebase server: one in-memory store per bucket,
// shared by every FirebaseDB of the process. Its events go through EventDispatcher.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDB implements Component {
  private static final Map<String, Map<String, Object>> stores = new HashMap<>();
  private static final Map<String, List<FirebaseDB>> listeners = new HashMap<>();
  private String bucket;

  /**
   * The container is ignored here, whereas App Inventor's FirebaseDB uses its screen.
   */
  public FirebaseDB(ComponentContainer container) {
  }

  /** Joins a bucket and reports each tag stored there, as on connecting. */
  public void ProjectBucket(String bucket) {
    this.bucket = bucket;
    listeners.computeIfAbsent(bucket, name -> new ArrayList<>()).add(this);
    for (Map.Entry<String, Object> entry : new ArrayList<>(store().entrySet())) {
      DataChanged(entry.getKey(), entry.getValue());
    }
  }

  public void StoreValue(String tag, Object value) {
    store().put(tag, value);
    for (FirebaseDB listener : new ArrayList<>(listeners.get(bucket))) {
      listener.DataChanged(tag, value);
    }
  }

  public void GetValue(String tag, Object valueIfTagNotThere) {
    // GotValue is raised before GetValue returns, whereas App Inventor's FirebaseDB raises it
    // later, once the server answers.
    GotValue(tag, store().getOrDefault(tag, valueIfTagNotThere));
  }

  public void DataChanged(String tag, Object value) {
    EventDispatcher.dispatchEvent(this, "DataChanged", tag, value);
  }

  public void GotValue(String tag, Object value) {
    EventDispatcher.dispatchEvent(this, "GotValue", tag, value);
  }

  private Map<String, Object> store() {
    return stores.computeIfAbsent(bucket, name -> new LinkedHashMap<>());
  }
}
