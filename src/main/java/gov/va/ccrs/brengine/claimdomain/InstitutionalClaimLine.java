/*
 * Read-only entity for one row of f_institutional_medical_claim_details. It adds a revenue code
 * and a single service date to the inherited line columns, and Hibernate ignores changes to it.
 */
package gov.va.ccrs.brengine.claimdomain;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

@Entity
@Table(name="f_institutional_medical_claim_details")
@Immutable
public class InstitutionalClaimLine extends ClaimLine
{
  private String revenueCode;
  private LocalDate serviceDate;
  
  public String revenueCode()
  {
    return revenueCode;
  }

  public LocalDate serviceDate()
  {
    return serviceDate;
  }
  
}
