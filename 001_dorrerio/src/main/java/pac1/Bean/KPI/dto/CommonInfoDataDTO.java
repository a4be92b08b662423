package pac1.Bean.KPI.dto;

public class CommonInfoDataDTO {
}
