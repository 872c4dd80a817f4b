/*
 * Public-field shapes for a factory's master-data config and for the status answered when it is
 * saved.
 */
package dtos.admin_tool_config;

import java.util.List;
import java.util.Map;

public class AdminToolConfigDTOs {

  public static class AdminToolMasterDataConfig {
    public Integer partitionNumber;
    public Map<String, List<String>> masterData;
  }

  public static class MasterDataConfigSyncResponse {
    public String status;
  }
}
