/*
 * Envelope holding a request id and a PageList of PlayInfo entries, mirroring
 * ResponseContentPageListInfo and ResponseSearchPageListInfo with a different element type.
 */
package com.draroren.kaola.http.bean;

public class ResponseAudioPageListInfo
{
  private String requestId;
  private PageList<PlayInfo> result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public PageList<PlayInfo> getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(PageList<PlayInfo> result)
  {
    this.result = result;
  }
}
