/*
 * Read-only entity for one row of f_professional_medical_claim_details. It adds a from and a to
 * service date to the inherited line columns in place of a single service date.
 */
package gov.va.ccrs.brengine.claimdomain;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

@Entity
@Table(name="f_professional_medical_claim_details")
@Immutable
public class ProfessionalClaimLine extends ClaimLine
{
  private LocalDate serviceDateTo;
  private LocalDate serviceDateFrom;
  
  public LocalDate serviceDateFrom()
  {
    return serviceDateFrom;
  }

  public LocalDate serviceDateTo()
  {
    return serviceDateTo;
  }

}
