/*
 * Envelope with a request id and a PageList of Content; ContentListResponseListener parses
 * responses into it and passes the PageList unchanged to onSuccess.
 */
package com.draroren.kaola.http.bean;

public class ResponseContentPageListInfo
{
  private String requestId;
  private PageList<Content> result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public PageList<Content> getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(PageList<Content> result)
  {
    this.result = result;
  }
}
