package client.admin_tool_masterdata;

import com.google.inject.ImplementedBy;

import dtos.admin_tool_config.AdminToolConfigDTOs;
import dtos.admin_tool_config.company_profile.NCSOrgProfile;
import dtos.admin_tool_config.queries.QueryConfig;

import java.util.concurrent.CompletionStage;

/**
 * Guice binds this interface to AdminToolRestServiceImpl, so no explicit module binding is needed.
 */
@ImplementedBy(AdminToolRestServiceImpl.class)
public interface AdminToolRestService {

  /**
   * method to save and sync master data
   *
   * @param factoryId The factory id
   * @param config AdminToolMasterDataConfig that to be saved
   * @return config sync status
   */
  CompletionStage<AdminToolConfigDTOs.MasterDataConfigSyncResponse> insertOrUpdateMasterDataConfig(
      String factoryId, AdminToolConfigDTOs.AdminToolMasterDataConfig config);

  /**
   * method to get masterdata config based on factory id
   *
   * @param factoryId The factory id
   * @return config data of given factory
   */
  CompletionStage<AdminToolConfigDTOs.AdminToolMasterDataConfig> getMasterDataConfig(String factoryId);

  /**
   * Posts the query to the core service and returns its sync status, the same response type as
   * master data saves.
   */
  CompletionStage<AdminToolConfigDTOs.MasterDataConfigSyncResponse> addQueryConfig(QueryConfig.Query query);
  /**
   * Fetches the partition numbers the core service already holds.
   */
  CompletionStage<NCSOrgProfile.PartitionNumbers> getExistingPartitionNumbers();

}
