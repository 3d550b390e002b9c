/*
 * Envelope holding a request id and an unpaged List of PlayInfo, unlike ResponseAudioPageListInfo,
 * which wraps the same element type in a PageList.
 */
package com.draroren.kaola.http.bean;

import java.util.List;

public class ResponseRadioList
{
  private String requestId;
  private List<PlayInfo> result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public List<PlayInfo> getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(List<PlayInfo> result)
  {
    this.result = result;
  }
}
