/*
 * Maps one read-only row of dim_va_claim to a claim entity holding its key, ETL batch id and
 * service date, plus the institutional and professional lines that point back to it. Both line
 * lists are owned by ClaimLine.claim through its claim_key join column, so they hold data only
 * when a query loads them.
 */
package gov.va.ccrs.brengine.claimdomain;

import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="dim_va_claim")
@Immutable
public class Claim
{
  /**
   * Marked transient so JPA does not treat the logger as a persisted column.
   */
  @Transient
  private final Logger logger = LoggerFactory.getLogger(getClass());

  @Id
  @Column(name="claim_key")
  private long id;
  @Column(name="etl_batch_id")
  private String batchId;
  private LocalDate dateOfService;
  
  @OneToMany(mappedBy = "claim")
  private List<InstitutionalClaimLine> instClaimLines;
  
  @OneToMany(mappedBy = "claim")
  private List<ProfessionalClaimLine> profClaimLines;

  public LocalDate dateOfService()
  {
    return dateOfService;
  }
  
  public String batchId()
  {
    return batchId;
  }
  
  public List<InstitutionalClaimLine> instClaimLines()
  {
    return instClaimLines;
  }
  
  public List<ProfessionalClaimLine> profClaimLines()
  {
    return profClaimLines;
  }
  
  @Override
  public String toString()
  {
    return new StringBuilder("Claim ")
                  .append("[id=").append(id)
                  .append(", batchId=").append(batchId)
                  .append(", dateOfService=").append(dateOfService)
                  .append("]").toString();
  }

}
