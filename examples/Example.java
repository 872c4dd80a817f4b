// Example: the host's part, as the admin tool's Play application does it, against core-service-url.
import client.admin_tool_masterdata.AdminToolRestService;
import dtos.admin_tool_config.AdminToolConfigDTOs.AdminToolMasterDataConfig;
import dtos.admin_tool_config.queries.QueryConfig;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;
import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;

/**
 * Starts a Play application through Guice and drives the injected AdminToolRestService: it saves
 * master-data configs for two factories, reads one back, adds a query and lists the partition
 * numbers, then stops the application. Each result is awaited and printed before the next call
 * starts, so the calls run strictly in order.
 */
public class Example {

  public static void main(String[] args) {
    Application app = new GuiceApplicationBuilder().build();
    AdminToolRestService service = app.injector().instanceOf(AdminToolRestService.class);
    for (int factory = 1; factory <= 2; factory++) {
      AdminToolMasterDataConfig config = new AdminToolMasterDataConfig();
      config.partitionNumber = factory;
      config.masterData = Map.of("machines", List.of("M" + factory));
      // Saves factory-1 with partition 1 and machine M1, then factory-2 with partition 2 and
      // machine M2.
      print("save", service.insertOrUpdateMasterDataConfig("factory-" + factory, config));
    }
    print("read factory-1", service.getMasterDataConfig("factory-1"));
    QueryConfig.Query query = new QueryConfig.Query();
    query.name = "machines";
    query.query = "select name from machines";
    print("add query", service.addQueryConfig(query));
    print("partition numbers", service.getExistingPartitionNumbers());
    play.api.Play.stop(app.asScala());
  }

  private static void print(String label, CompletionStage<?> result) {
    // join blocks until the call ends and throws if it failed, which ends the example at that
    // call.
    System.out.println(label + ": " + Json.toJson(result.toCompletableFuture().join()));
  }
}
