/*
 * Envelope holding a request id and a PageList of Search results, built like the other paged
 * envelopes; its setters replace fields without checks.
 */
package com.draroren.kaola.http.bean;

public class ResponseSearchPageListInfo
{
  private String requestId;
  private PageList<Search> result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public PageList<Search> getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(PageList<Search> result)
  {
    this.result = result;
  }
}
