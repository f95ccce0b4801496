/*
 * Keeps context and integration entries in concurrent maps and hands out copies of them.
 */
package app.workflow;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContextMaps {
  private final Map<String, Object> context = new ConcurrentHashMap<>();
  private final Map<String, Object> integrations = new ConcurrentHashMap<>();

  public Map<String, Object> getIntegrations() {
    // Returns an insertion-ordered copy, so a caller's edits never reach the shared map.
    return new LinkedHashMap<>(integrations);
  }

  public Map<String, Object> getContext() {
    return new LinkedHashMap<>(context);
  }
}
