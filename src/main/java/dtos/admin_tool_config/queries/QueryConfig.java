/*
 * A named query text, sent as the body of an add-query call.
 */
package dtos.admin_tool_config.queries;

public class QueryConfig {

  public static class Query {
    public String name;
    public String query;
  }
}
