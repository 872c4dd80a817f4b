/*
 * Tests AdminToolRestService against an in-memory stub core service. Before each test, a fresh
 * stub and a Play application pointed at it are started, and the service is taken from the
 * injector. After each test both are stopped, so no saved config carries over between tests. Each
 * call is awaited with join and its answer checked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import client.admin_tool_masterdata.AdminToolRestService;
import com.sun.net.httpserver.HttpServer;
import dtos.admin_tool_config.AdminToolConfigDTOs.AdminToolMasterDataConfig;
import dtos.admin_tool_config.queries.QueryConfig;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import play.Application;
import play.inject.guice.GuiceApplicationBuilder;

public class AdminToolRestServiceTest {

  private HttpServer coreService;
  private Application app;
  private AdminToolRestService service;

  @Before
  public void start() throws Exception {
    // Port 0 lets the system pick a free port, which is read back below to build core-service-url.
    coreService = CoreService.start(0);
    app = new GuiceApplicationBuilder()
        .configure("core-service-url", "http://localhost:" + coreService.getAddress().getPort())
        .build();
    service = app.injector().instanceOf(AdminToolRestService.class);
  }

  @After
  public void stop() {
    play.api.Play.stop(app.asScala());
    coreService.stop(0);
  }

  private String save(String factoryId, int partitionNumber) {
    AdminToolMasterDataConfig config = new AdminToolMasterDataConfig();
    config.partitionNumber = partitionNumber;
    config.masterData = Map.of("lines", List.of("L1", "L2"));
    return service.insertOrUpdateMasterDataConfig(factoryId, config).toCompletableFuture().join()
        .status;
  }

  @Test
  public void saveAnswersSyncStatus() {
    assertEquals("CREATED", save("f1", 1));
    // Saving f1 again replaces the stored config, so the stub answers UPDATED.
    assertEquals("UPDATED", save("f1", 2));
  }

  @Test
  public void getReadsSavedConfigAndNullForUnknownFactory() {
    save("f1", 4);
    AdminToolMasterDataConfig config = service.getMasterDataConfig("f1").toCompletableFuture().join();
    assertEquals(4, (int) config.partitionNumber);
    assertEquals(List.of("L1", "L2"), config.masterData.get("lines"));
    // f2 was never saved, so the stub answers 404, and the service is expected to give null.
    assertNull(service.getMasterDataConfig("f2").toCompletableFuture().join());
  }

  @Test
  public void addQueryAnswersSyncStatus() {
    QueryConfig.Query query = new QueryConfig.Query();
    query.name = "shifts";
    query.query = "select * from shifts";
    assertEquals("CREATED", service.addQueryConfig(query).toCompletableFuture().join().status);
  }

  @Test
  public void partitionNumbersOfSavedConfigs() {
    save("f1", 7);
    save("f2", 3);
    // Saved as 7 then 3, the numbers are expected back in ascending order.
    assertEquals(List.of(3, 7),
        service.getExistingPartitionNumbers().toCompletableFuture().join().partitionNumbers);
  }
}
