/*
 * Calls a remote core service over HTTP to save and read per-factory master data config, add query
 * configs and list existing partition numbers. Each method joins the base URL from configuration
 * with a fixed path, sends a GET or a JSON POST through the shared WSClient, and maps the JSON
 * reply onto a DTO with one shared ObjectMapper.
 */
package client.admin_tool_masterdata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.typesafe.config.Config;

import dtos.admin_tool_config.AdminToolConfigDTOs;
import dtos.admin_tool_config.company_profile.NCSOrgProfile;
import dtos.admin_tool_config.queries.QueryConfig;

import java.util.concurrent.CompletionStage;

import play.libs.Json;
import play.libs.ws.WSClient;

/**
 * One instance is shared, so every call reuses the same base URL and mapper.
 */
@Singleton
class AdminToolRestServiceImpl implements AdminToolRestService {

  private final WSClient wsClient;
  private final Config config;
  private final String serviceUrl;
  private final ObjectMapper objectMapper = new ObjectMapper();
  private final static String ADD_OR_EDIT_MASTERDATA_BY_FACTORY_ID =
      "/api/v1/config/masterdata/byFactoryId/";
  private final static String ADD_QUERY_CONFIG = "/api/v1/config/addQuery";
  private final static String EXISTING_PARTITION_NUMBERS =
      "/api/v1/config/getPartitionNumber";

    /**
     * Same path as the save constant; saving and fetching differ only by HTTP method, POST versus
     * GET.
     */
    private final static String GET_MASTERDATA_BY_FACTORY_ID =
      "/api/v1/config/masterdata/byFactoryId/";

  @Inject
  public AdminToolRestServiceImpl(WSClient wsClient, Config config) {
    this.wsClient = wsClient;
    this.config = config;
    // Read once here; Typesafe Config throws if the key is missing, so construction fails.
    this.serviceUrl = config.getString("core-service-url");
  }

  @Override
  public CompletionStage<AdminToolConfigDTOs.MasterDataConfigSyncResponse> insertOrUpdateMasterDataConfig(
      String factoryId, AdminToolConfigDTOs.AdminToolMasterDataConfig config) {
    // The id is appended as the last path segment, e.g. factory "F1" gives base +
    // "/api/v1/config/masterdata/byFactoryId/F1".
    return wsClient.url(serviceUrl + ADD_OR_EDIT_MASTERDATA_BY_FACTORY_ID + factoryId)
        .post(Json.toJson(config))
        .thenApply(response -> objectMapper
            .convertValue(response.asJson(), AdminToolConfigDTOs.MasterDataConfigSyncResponse.class));
  }

  @Override
  public CompletionStage<AdminToolConfigDTOs.AdminToolMasterDataConfig> getMasterDataConfig(String factoryId) {
    return wsClient.url(serviceUrl + GET_MASTERDATA_BY_FACTORY_ID + factoryId).get()
        .thenApply(
            response -> objectMapper.convertValue(response.asJson(),
                AdminToolConfigDTOs.AdminToolMasterDataConfig.class));
  }

  @Override
  public CompletionStage<AdminToolConfigDTOs.MasterDataConfigSyncResponse> addQueryConfig(QueryConfig.Query query) {
    return wsClient.url(serviceUrl + ADD_QUERY_CONFIG).post(Json.toJson(query))
        .thenApply(response -> objectMapper
            .convertValue(response.asJson(), AdminToolConfigDTOs.MasterDataConfigSyncResponse.class));
  }

  @Override
  public CompletionStage<NCSOrgProfile.PartitionNumbers> getExistingPartitionNumbers() {

    // Takes no arguments, so the request is a plain GET on the fixed path.
    return wsClient.url(serviceUrl + EXISTING_PARTITION_NUMBERS).get()
        .thenApply(response -> objectMapper
            .convertValue(response.asJson(), NCSOrgProfile.PartitionNumbers.class));
  }
}
